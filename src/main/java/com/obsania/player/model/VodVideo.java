/*
 * A serializable episode record that reaches MyPlayerActivity inside the "videolist" extra. Every
 * field is a string with a plain getter and setter. The player reads only name and link: link
 * becomes the video Uri, and name is appended to the program title shown above the video.
 */
package com.obsania.player.model;

import java.io.Serializable;

/**
 * One episode handed to the player. protagonist carries the VIP link.
 */
public class VodVideo implements Serializable {

    /**
     * An explicit id, so Java serialization does not derive one from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private String channelId;
    private String videoid;
    /**
     * Must parse as a URI, because MyPlayerActivity passes it through Uri.parse to setVideoURI.
     */
    private String link;
    private String name;
    private String streamip;
    private String subcatid;
    private String type;
    private String url;
    private String protagonist;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamip() {
        return streamip;
    }

    public void setStreamip(String streamip) {
        this.streamip = streamip;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProtagonist() {
        return protagonist;
    }

    public void setProtagonist(String protagonist) {
        this.protagonist = protagonist;
    }
}
