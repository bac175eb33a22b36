package com.daldavia.secondary.utils;

import com.daldavia.secondary.bean.req.PushHandRoomReq;

/**
 * Holds the second-hand listing draft shared by the publish screens (ManuallyOne, ManuallyTwo,
 * HousePicture, HouseCertification, SecondaryInformation) until it is posted or cleared.
 */
public class PushHandRoomUtil {

    private static final PushHandRoomUtil ourInstance = new PushHandRoomUtil();

    private PushHandRoomReq req;

    private PushHandRoomUtil() {
    }

    public static PushHandRoomUtil getInstance() {
        return ourInstance;
    }

    /**
     * Never null: a fresh draft is created when none is held.
     */
    public PushHandRoomReq getReq() {
        if (req == null) {
            req = new PushHandRoomReq();
        }
        return req;
    }

    public void setReq(PushHandRoomReq req) {
        this.req = req;
    }

    /**
     * Drops the draft; the next getReq() starts an empty one.
     */
    public void clear() {
        req = null;
    }
}
