package com.bd.xqb.util;

import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.bean.VideoBean;

import java.util.List;

/**
 * Positions of beans in adapter lists, found by id. Every lookup gives -1 when nothing matches
 * (also for a null list); other item types never match.
 */
public class ListUtils {

    /**
     * Position of the VideoBean or ProjectBean whose id is id.
     */
    public static int indexOfId(List list, long id) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof VideoBean && ((VideoBean) item).id == id
                    || item instanceof ProjectBean && ((ProjectBean) item).id == id) {
                return i;
            }
        }
        return -1;
    }

    /** Same as indexOfId. */
    public static int findIndexById(List list, long id) {
        return indexOfId(list, id);
    }

    /**
     * Position of the video with this id.
     */
    public static int indexOfVideo(List list, long videoId) {
        return indexOfId(list, videoId);
    }

    /**
     * Position of the first item of a project: a VideoBean by its project_id, a ProjectBean by
     * its id.
     */
    public static int indexOfProject(List list, long projectId) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof VideoBean && ((VideoBean) item).project_id == projectId
                    || item instanceof ProjectBean && ((ProjectBean) item).id == projectId) {
                return i;
            }
        }
        return -1;
    }
}
