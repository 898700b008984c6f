package com.pelritro.easydecision;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved list: a title and its options joined by commas in name.
 */
@Entity
public class MyDataBean {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String name;
    @Generated(hash = 1379416946)
    public MyDataBean(Long id, String title, String name) {
        this.id = id;
        this.title = title;
        this.name = name;
    }
    @Generated(hash = 1541006066)
    public MyDataBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
