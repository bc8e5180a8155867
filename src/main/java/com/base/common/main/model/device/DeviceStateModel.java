/*
 * Bean for one device record with three strings: number, state and position.
 */
package com.base.common.main.model.device;

public class DeviceStateModel {

	private String device_no;
    /**
     * State is free text; the code applies no fixed set of values, and an unset field is null.
     */
    private String state;
    private String device_position;
    
    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDevice_position() {
        return device_position;
    }

    public void setDevice_position(String device_position) {
        this.device_position = device_position;
    }
}
