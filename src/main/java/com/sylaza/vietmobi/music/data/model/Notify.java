package com.sylaza.vietmobi.music.data.model;

import java.io.Serializable;

/**
 * A reminder: the hours to post it at, comma separated ("8,20"), and its text.
 */
public class Notify implements Serializable {
    public String time;
    public String message;
}
