package com.elmelio.contacts_module.adapters;

import com.elmelio.contacts_module.ui.carmanager.adapters.CarDriverAdapter;

/**
 * The drivers of the car an alarm belongs to, shown as the car manager shows a car's drivers (name
 * and phone number); a tap offers a call.
 */
public class CarDriverAdapter1 extends CarDriverAdapter {
}
