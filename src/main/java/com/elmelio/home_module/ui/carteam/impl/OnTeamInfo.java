/*
 * Callback that delivers one vehicle group's information.
 */
package com.elmelio.home_module.ui.carteam.impl;

import com.elmelio.network_library.model.team.CarGroupBean;

public interface OnTeamInfo {
    void onTeamInfo(CarGroupBean carGroupBean);
}
