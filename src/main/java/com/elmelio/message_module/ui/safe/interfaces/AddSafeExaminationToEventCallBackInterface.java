/*
 * Callbacks for adding an image or playing audio on an examination event screen.
 */
package com.elmelio.message_module.ui.safe.interfaces;

public interface AddSafeExaminationToEventCallBackInterface {
    //添加图片
    void addImage(int type);

    //查看音频
    void playAudio(String audioUrl, int playTime,int onceOrTwice);
}
