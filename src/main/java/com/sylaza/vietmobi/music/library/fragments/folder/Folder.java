package com.sylaza.vietmobi.music.library.fragments.folder;

/**
 * A file or directory in the storage browser; also carries the ids to play (songIds) and the tapped
 * index in them (position).
 */
public class Folder {
    public int position;
    public long[] songIds;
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
