package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An app the user talks to in a chat (service account), with a menu under its chat.
 */
public class ServiceApp extends App {

    /**
     * One menu entry of the service chat; entries may hold a sub menu.
     */
    public static class ServiceMenu implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("value")
        public String value;

        @Expose
        @SerializedName("sub_menus")
        public List<ServiceMenu> subMenus = new ArrayList<>();
    }

    @Expose
    @SerializedName("menus")
    public List<ServiceMenu> mMenus = new ArrayList<>();

    public static final Creator<ServiceApp> CREATOR = new Creator<ServiceApp>() {
        @Override
        public ServiceApp createFromParcel(Parcel source) {
            return (ServiceApp) source.readSerializable();
        }

        @Override
        public ServiceApp[] newArray(int size) {
            return new ServiceApp[size];
        }
    };
}
