package com.elmelio.common_library.widgets.dialog.service;

/**
 * WelcomeAdvertisingDialog's answers: the countdown ended or was skipped, or the image was tapped.
 */
public interface IWelcomeService {
    void onClick();

    void imgOnClick();
}
