package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.u.c_2;

import java.util.List;

public class LoggedMeditations {
    @c_2("data")
    List<Data> data;

    public List<Data> getData() {
        return data;
    }

}
