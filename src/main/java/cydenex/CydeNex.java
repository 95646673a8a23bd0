/*
 * Writes generated Java source to a file in the working directory, compiles it in-process with
 * javac's Main.compile, and launches the compiled class in a new JVM through ProcessBuilder,
 * keeping the Process for getProcess. Calls go in order: setClassName through a constructor,
 * setFile, setSource, then compileAndRun; runOnly instead launches an already compiled class.
 * Classes go to a users subfolder when the ReadMe file checked in compileAndRun exists in the
 * working directory, otherwise into the working directory itself.
 */
package cydenex;

import com.sun.tools.javac.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class CydeNex {
	private File file;
	private String fileName;
	private String className;

	private String jarNames;
	private String[] argument;
	private int status;

	private PrintWriter out;
	private ProcessBuilder processBuilder;
	private Process process = null;

	private final String fileSeparator = System.getProperty("file.separator");

	public CydeNex(String className) {
		setClassName(className);
	}

	public CydeNex() {
		this("StatClass1");
	}

	protected String getClassName() {
		return this.className;
	}

	protected void setClassName(String className) {
		this.className = className;
		System.out.println("Class Name: " + className);
	}

	/**
	 * Deletes any previous source file before pointing at <className>.java in the working
	 * directory, and deleteOnExit removes the new one when the JVM ends. Stripping the five
	 * characters of ".java" gives back the same class name.
	 */
	protected void setFile() {
		if (file != null) {
			file.delete();
		}
		file = new File(new File(
				System.getProperty("user.dir")), className + ".java");
		file.deleteOnExit();

		fileName = file.getName();
		className = fileName.substring(0, fileName.length() - 5);
		System.out.println("Class: \"" + className + "\" created. ");

	}

	/**
	 * Overwrites the file chosen by setFile with a dated header comment, the import block and the
	 * code, in that order.
	 */
	protected void setSource(String importPackages, String codes) {
		try {
			out = new PrintWriter(new FileOutputStream(file));
			out.println("/**");
			out.println(" * Source created on " + new Date());
			out.println(" */");
			out.println(importPackages);
			out.println(codes);
			out.flush();
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void compileAndRun(String jarNames[]) {
		compileAndRun(setJarName(jarNames));
	}
	
	/**
	 * Opening the ReadMe file only tests that it exists; its contents are never read.
	 */
	protected void compileAndRun(String jarNames) {
		try {
			// A missing ReadMe file falls back to compiling into the working directory
			FileInputStream fis = new FileInputStream( new File( new File(
				System.getProperty("user.dir")), "JavaCallaBex.ReadMe" ) );
			fis.close();
			
			// fileName is relative, so javac resolves it against the working directory, where
			// setFile placed the file.
			argument = new String[] {
				"-d", System.getProperty("user.dir") + fileSeparator + "users",
				fileName, "-classpath", jarNames };

			for (int i = 0; i < argument.length; i++) {
				System.out.println(argument[i]);
			}

			// javac exit codes: 0 success, 1 compile errors, 2 bad command line, 3 system error, 4
			// abnormal termination.
			status = Main.compile(argument);

			switch (status) { //编译状态显示

				case 0: //编译成功对class文件的处理
					try {
						// Entries are joined with the platform's path separator. With setJarName's
						// trailing separator, {"callabex"} yields "callabex.jar::" followed by the
						// users folder on Linux.
						processBuilder = new ProcessBuilder("java", "-cp", jarNames + File.pathSeparator +
							System.getProperty("user.dir") + fileSeparator +"users", className);
						processBuilder.directory( file.getParentFile() );
						process = processBuilder.start();
					} catch (Exception ex) {
						System.out.println(ex.toString());
					}
					break;

				// Compile errors still launch the class, so a class file from an earlier compile
				// in the users folder, if one exists, is what runs.
				case 1: //如果存在错误则直接创建一个新进程ProcessBuilder重新启动JVM
					try {
						processBuilder = new ProcessBuilder("java", "-cp", jarNames + File.pathSeparator +
							System.getProperty("user.dir") + fileSeparator + "users", className);
						processBuilder.directory( file.getParentFile() );
						process = processBuilder.start();
					} catch (Exception ex) {
						System.out.println(ex.toString());
					}
					System.out.println("Compile status: Error");
					break;
				case 2:
					System.out.println("Compile status: CMDERR");
					break;
				case 3:
					System.out.println("Compile status: SYSERR");
					break;
				case 4:
					System.out.println("Compile status: ABNORMAL");
					break;
				default:
					System.out.println("Compile status: Unknown exit status");
			}
		} catch (IOException exception) {
			// Without the ReadMe file, classes land in the working directory and the launched
			// JVM's classpath holds only the jars string.
			argument = new String[] {
				"-d", System.getProperty("user.dir"), fileName, "-classpath", jarNames };

			Main.compile(argument);

			try {
						processBuilder = new ProcessBuilder("java", "-cp", jarNames, className);
						processBuilder.directory( file.getParentFile() );
						process = processBuilder.start();
				}catch (Exception ex) {
					System.out.println(ex.toString());
				}
		}
	}
	
	/**
	 * Skips writing and compiling and runs an already compiled class from the users folder. The
	 * file field is reset to the matching source path and marked for deletion, but nothing is
	 * written to it.
	 */
	protected void runOnly(String jarNames, String className) {
		try {
			if (file != null)
				file.delete();
			file = new File(new File(
				System.getProperty("user.dir")), className + ".java");
			file.deleteOnExit();
			
			processBuilder = new ProcessBuilder("java", "-cp", jarNames + File.pathSeparator +
				System.getProperty("user.dir") + fileSeparator + "users", className);
			processBuilder.directory( file.getParentFile() );
			process = processBuilder.start();
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
		
	}
	
	/**
	 * Default classpath is callabex.jar.
	 */
	protected void compileAndRun() {
		compileAndRun( new String[] { "callabex" } );
	}

	protected Process getProcess() {
		return process;
	}

	/**
	 * Each name gets ".jar" and the path separator, so {"a", "b"} gives "a.jar:b.jar:" on Linux.
	 */
	private String setJarName(String jarNames[]) {
		// The result is also kept in the jarNames field.
		this.jarNames = "";
		for (int i = 0; i < jarNames.length; i++) {
			this.jarNames += jarNames[i] + ".jar" + File.pathSeparator;
		}
		return this.jarNames;
	}
}
