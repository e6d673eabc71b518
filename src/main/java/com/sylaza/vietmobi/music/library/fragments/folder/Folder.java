package com.sylaza.vietmobi.music.library.fragments.folder;

/**
 * A file or directory in the storage browser; also carries the ids to play (ret) and the tapped
 * index in them (current).
 */
public class Folder {
    public int current;
    public long[] ret;
    public boolean isDir;
    public boolean isMp3;
    public boolean isSelected;
    public boolean isCheckboxVisible;
    public String fileName;
    public String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        isCheckboxVisible = checkboxVisible;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }
}
