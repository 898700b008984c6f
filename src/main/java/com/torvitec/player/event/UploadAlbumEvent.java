/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.torvitec.player.event;

public class UploadAlbumEvent {

  //选择相册
}
