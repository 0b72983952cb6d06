/*
 * Keeps an in-memory log of timed records keyed by data type and record id. A record is appended
 * when timing starts, gets its duration when timing stops, and is pruned by clearAutoSubmitVo. The
 * static instance autoUtil lets every caller share one list. finishedVos tracks finished records
 * by object identity, not by equals.
 */
package com.dt.kinfelive.widget;

import android.util.Log;

import com.dt.kinfelive.vo.autoSubmitVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Set;

public class AutoUtil {
    public static AutoUtil autoUtil=new AutoUtil();
    private ArrayList<autoSubmitVo> autoSubmitVos = new ArrayList<>();
    /**
     * An identity set, so two records with equal fields still count as separate entries.
     */
    private Set<autoSubmitVo> finishedVos = Collections.newSetFromMap(new IdentityHashMap<autoSubmitVo, Boolean>());
    public void addAutoSubmitVos(int recorddatatype, int recordid,Date date){
        this.autoSubmitVos.add(new autoSubmitVo(recorddatatype,recordid,date));
        Log.d("AAAAAAAAAAA开始",String.valueOf(recordid));
        poinit();
    }
    /**
     * Only the first matching record that is still unfinished gets the time, so repeated starts
     * and stops of one id fill its records in order. A call with no match changes nothing.
     */
    public void updateAutoSubmitVos(int recorddatatype, int recordid,Long time){
        Log.d("AAAAAAAAAAA暂停",String.valueOf(recordid));
        for(int i=0;i<this.autoSubmitVos.size();i++){
            // If a record's duration still reads 0 after its stop, for example after a time of 0,
            // only the finishedVos check keeps that record from being matched again.
            if(this.autoSubmitVos.get(i).getRecordid()==recordid&&this.autoSubmitVos.get(i).getRecorddatatype()==recorddatatype&&this.autoSubmitVos.get(i).getDuration()==0&&!finishedVos.contains(this.autoSubmitVos.get(i))){
                this.autoSubmitVos.get(i).setDuration(time);
                finishedVos.add(this.autoSubmitVos.get(i));
                break;
            }
        }
        poinit();
    }

    public void poinit() {
        for(int i=0;i<this.autoSubmitVos.size();i++){
            Log.d("autoSubmitVos","ID："+this.autoSubmitVos.get(i).getRecordid()+" 类型："+this.autoSubmitVos.get(i).getRecorddatatype()+"时长："+this.autoSubmitVos.get(i).getDuration());
        }
    }

   public ArrayList<autoSubmitVo> getAutoSubmitVos(){
        // Returns the live list, not a copy; clearAutoSubmitVo swaps in a new list, so a reference
        // taken earlier does not see later changes.
        return this.autoSubmitVos;
    }

    /**
     * Keeps only records that are still unfinished and drops the finished ones.
     */
    public void clearAutoSubmitVo(){
        ArrayList<autoSubmitVo> arrayList=new ArrayList<>();
        for(int i=0;i<this.autoSubmitVos.size();i++){
            if(this.autoSubmitVos.get(i).getDuration()==0&&!finishedVos.contains(this.autoSubmitVos.get(i))){
                autoSubmitVo z = this.autoSubmitVos.get(i);
                arrayList.add(z);
            }
        }
        this.autoSubmitVos=arrayList;
        // Clearing the set loses nothing, since every record in it was just left out of the new
        // list.
        finishedVos.clear();
        Log.d("AAAAAAAAAAA清空","");
        poinit();
    }


}
