/*
 * Holds an int key and a string value as a Parcelable; writeToParcel writes them, and CREATOR
 * rebuilds them through the protected constructor.
 */
package com.bd.xqb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VisibleStatusInfo implements Parcelable {
    
    public int key;
    public String value;
    
    /**
     * Reads in the same order writeToParcel writes, int then string; changing one order without
     * the other corrupts both fields.
     */
    protected VisibleStatusInfo(Parcel in) {
        key   = in.readInt();
        value = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(value);
    }
    
    public static final Parcelable.Creator<VisibleStatusInfo> CREATOR = new Parcelable.Creator<VisibleStatusInfo>() {
        @Override
        public VisibleStatusInfo createFromParcel(Parcel in) {
            return new VisibleStatusInfo(in);
        }
        
        @Override
        public VisibleStatusInfo[] newArray(int size) {
            return new VisibleStatusInfo[size];
        }
    };
}
