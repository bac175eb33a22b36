/*
 * Carries one report as a request body; the caller sets the fields and then sends it. report_type
 * is the only field that can be read back. The field names are the JSON keys as they stand, since
 * none carries @SerializedName.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

import java.util.List;

/**
 * Body of a listing report: reason type and label, description, the listing, photos and
 * relation_flag (which kind of listing).
 */
public class ReportReq extends ReqBase {

    private String report_type;
    private String report_name;
    private String report_des;
    private String hand_room_id;
    /**
     * Photos attached to the report, one string per image.
     */
    private List<String> imgs;
    private String relation_flag;

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public void setReport_des(String report_des) {
        this.report_des = report_des;
    }

    public void setHand_room_id(String hand_room_id) {
        this.hand_room_id = hand_room_id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setRelation_flag(String relation_flag) {
        this.relation_flag = relation_flag;
    }
}
