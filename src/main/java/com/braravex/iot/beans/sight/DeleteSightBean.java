/*
 * Write-only delete request: setters for the user id and token and a nested SceneBean whose only
 * field is the id of the scene to delete.
 */
package com.braravex.iot.beans.sight;

/**
 * SIGHT_LIST_DELETE request: {userid, token, scene:{id}}.
 */
public class DeleteSightBean {
    private String userid;
    private String token;
    private SceneBean scene;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setScene(SceneBean scene) {
        this.scene = scene;
    }

    public static class SceneBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
