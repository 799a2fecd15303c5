/*
 * Mutable holder for one user comment: an image string, a name and the content, with getters,
 * setters and a toString that quotes each field. Values are kept exactly as given, and a null
 * field prints as null.
 */
package com.pridelor.paylibrary.net.data;

public class UserCommentsData {

    private String images;
    private String name;
    private String content;

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UserCommentsData{" +
                "images='" + images + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
