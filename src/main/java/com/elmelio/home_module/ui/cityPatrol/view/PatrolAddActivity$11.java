package com.elmelio.home_module.ui.cityPatrol.view;

import com.elmelio.common_library.widgets.audio.AudioRecordDialog;

import java.io.File;

class PatrolAddActivity$11 implements AudioRecordDialog.AudoiRecordCallback {
    final PatrolAddActivity activity;

    PatrolAddActivity$11(PatrolAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Recording callback. Duration comes first here and is passed on with the file path to
     * uploadVoice.
     */
    @Override
    public void audioRecord(int duration, File file) {
        this.activity.uploadVoice(file.getPath(), duration);
    }
}
