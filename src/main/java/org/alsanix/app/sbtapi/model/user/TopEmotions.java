/*
 * Groups emotion tallies under the "pre" and "post" keys. Either list is null when its key is
 * absent from the JSON.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopEmotions {

    @SerializedName("pre")
    List<TopEmotion> pre;

    @SerializedName("post")
    List<TopEmotion> post;

    public List<TopEmotion> getPost() {
        return post;
    }

    public List<TopEmotion> getPre() {
        return pre;
    }
}
