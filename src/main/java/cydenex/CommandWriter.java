package cydenex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
*  Java class for saving text to files.
*/
public class CommandWriter {

  private String fileurl;
  private FileWriter fileWriter;
  
  /**
  *  Java method to initialize the file path
  */
  public CommandWriter() {
  	// A writer built this way saves nothing until setFileUrl supplies a path.
  	fileurl=null;
  }
  
  /**
  *  Java method to initialize the file path
  */
  public CommandWriter(String url) {
  	setFileUrl(url);
  }
    
  /**
  *  Java method to set the file path
  */
  public void setFileUrl(String url){
  	fileurl=url;
  }
  
  /**
  *  Java method to save the text to the file path
  */
  public void Save(String text){
  	// With no path, Save does nothing. An existing file is overwritten, not appended to, and IO
  	// errors are only printed.
  	if(fileurl!=null){
  	  File file=new File(fileurl); 
      Writer output = null;  
      try{
        fileWriter=new FileWriter(file);
        output=new BufferedWriter(fileWriter);
        output.write(text);   
        if(output!=null)output.close(); 
      }catch(IOException e){e.printStackTrace();
      }finally{
        // A failed write skips the close above, so the file writer is closed here.
        try{if(fileWriter!=null)fileWriter.close();}catch(IOException e){e.printStackTrace();}
      }
    }
  }
}
