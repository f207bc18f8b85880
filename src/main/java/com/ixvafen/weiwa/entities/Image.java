/*
 * Serializable picture record with public fields; the one-argument constructor sets only FilePath,
 * leaving ids 0, paths null.
 */
package com.ixvafen.weiwa.entities;

import java.io.Serializable;

public class Image implements Serializable{
    public int Id;
    public int ParentId;
    public String PictureUrl;
    public String FilePath;
    public String ImagePath;

    public Image() {
    }

    public Image(String FilePath) {
        this.FilePath = FilePath;
    }
}
