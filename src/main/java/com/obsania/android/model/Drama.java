/*
 * Holds one episode record. The constructor fixes name, link and pgmId, and vip is the only field
 * with a setter, so it is the one value that can change after construction.
 */
package com.obsania.android.model;

/**
 * One episode of a program: name is the episode number, vip an optional VIP link.
 */
public class Drama {

    private String name;
    private String link;
    private String pgmId;
    private String vip;
    private String channelId;
    private String videoid;
    private String streamip;
    private String url;

    /**
     * num is stored as name, so getName returns the episode number passed here, e.g. "12".
     */
    public Drama(String num, String link, String pgmId) {
        this.name = num;
        this.link = link;
        this.pgmId = pgmId;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPgmId() {
        return pgmId;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getStreamip() {
        return streamip;
    }

    public String getUrl() {
        return url;
    }
}
