package com.elmelio.network_library.model.maintain;

import com.elmelio.network_library.model.home.HomePageMenuBean;

import java.io.Serializable;

/**
 * One of the user's function groups (queryUserMenus): a level-1 menu with its entries in menuList.
 */
public class UserMenuBean extends HomePageMenuBean implements Serializable {
}
