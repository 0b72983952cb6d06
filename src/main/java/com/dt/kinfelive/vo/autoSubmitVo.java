/*
 * Records a type, a record id and a start time, and turns a later millisecond timestamp into whole
 * seconds elapsed.
 */
package com.dt.kinfelive.vo;

import java.util.Date;

public class autoSubmitVo {

    private  int recorddatatype;
    private int recordid;
    private Date  atime;
    private  int duration = 0;


    public autoSubmitVo (   int recorddatatype,  int recordid,Date atime) {
        this.recorddatatype = recorddatatype;
        this.recordid = recordid;
        this.atime = atime;
    }


    /**
     * Integer division truncates: atime 10000 ms and btime 15500 ms give 5500/1000 = 5.
     */
    public  void setDuration(long btime) {
        this.duration =(int) (btime-  atime.getTime())/1000;
    }

    public int getRecorddatatype() {
        return recorddatatype;
    }

    public int getRecordid() {
        return recordid;
    }


    public int getDuration() {
        return duration;
    }


}
