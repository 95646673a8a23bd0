/*
 * Subclasses fill the two attribute arrays in setFrameAttributes, then createDataAnalysisFrame
 * builds a DefaultDataAnalysisFrame from them and shows it.
 */
package callabex.template;

import callabex.DefaultDataAnalysisFrame;

abstract public class DataAnalysisFrameTemplate{
     public Object[][][] itemAttributes;
     public Object[][] buttonAttributes;

     abstract public void setFrameAttributes();

    public void dataAnalysisFrameInitialize(){
        DefaultDataAnalysisFrame defaultDataAnalysisFrame = new DefaultDataAnalysisFrame(itemAttributes, buttonAttributes);
        defaultDataAnalysisFrame.setVisible(true);
    }

    public void createDataAnalysisFrame(){
        // Must run before initialization, since the frame constructor reads both arrays; fields
        // never set are passed as null.
        setFrameAttributes();
        dataAnalysisFrameInitialize();
    }
}
