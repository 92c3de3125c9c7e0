package com.zalnevik.imkotlin.bean.user;

import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import java.util.ArrayList;
import java.util.List;

/** A page of moments (a feed or one user's), paged by the last item's id. */
public class PersonalPageBean {

    private int error;
    private Object msg;
    private List<DataBean> data = new ArrayList<>();

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
