/*
 * Adapts a single nick string to the IndexableEntity interface, so an indexable list reads and
 * writes its index value through nick.
 */
package com.bd.xqb.bean;

import me.yokeyword.indexablerv.IndexableEntity;

//城市列表
public class CityEntity implements IndexableEntity {

    public String nick;

    public CityEntity(String nick) {
        this.nick = nick;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String s) {
        nick = s;
    }

    /**
     * The pinyin value passed in is discarded; nothing stores it.
     */
    @Override
    public void setFieldPinyinIndexBy(String s) {

    }
}
