package com.daldavia.secondary.utils;

import com.daldavia.secondary.bean.req.PushRentalRoomReq;

/**
 * Holds the rental listing draft shared by the publish screens (RentalOne, RentalRelease,
 * RentalPicture, RentalCertification, RentalInformation) until it is posted or cleared.
 */
public class PushRentalRoomUtil {

    private static final PushRentalRoomUtil ourInstance = new PushRentalRoomUtil();

    private PushRentalRoomReq req;

    private PushRentalRoomUtil() {
    }

    public static PushRentalRoomUtil getInstance() {
        return ourInstance;
    }

    /**
     * Never null: a fresh draft is created when none is held.
     */
    public PushRentalRoomReq getReq() {
        if (req == null) {
            req = new PushRentalRoomReq();
        }
        return req;
    }

    public void setReq(PushRentalRoomReq req) {
        this.req = req;
    }

    /**
     * Drops the draft; the next getReq() starts an empty one.
     */
    public void clear() {
        req = null;
    }
}
