package com.torrera.fakecall.vaniros;

/** The incoming fake video call: Waiting_Call's screen, marked as a video call. */
public class Waiting_video extends Waiting_Call {

    @Override
    public int getCallKind() {
        return R.string.incoming_video_call;
    }
}
