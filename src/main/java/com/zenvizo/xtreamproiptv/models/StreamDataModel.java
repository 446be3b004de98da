package com.zenvizo.xtreamproiptv.models;

/** A stream handed to the player; "live" streams are retried when they end. */
public final class StreamDataModel {
    public String streamType;
}
