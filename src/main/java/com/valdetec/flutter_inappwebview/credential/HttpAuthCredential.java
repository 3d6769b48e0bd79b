/*
 * Holds one stored credential row: its id, username, password and the id of its protection space.
 * toMap gives only the username and password and leaves out both ids.
 */
package com.valdetec.flutter_inappwebview.credential;

import java.util.HashMap;
import java.util.Map;

public class HttpAuthCredential {

  public Long id;
  public String username;
  public String password;
  public Long protectionSpaceId;

  /**
   * id is null until an insert assigns it.
   */
  public HttpAuthCredential(Long id, String username, String password, Long protectionSpaceId) {
    this.id = id;
    this.username = username;
    this.password = password;
    this.protectionSpaceId = protectionSpaceId;
  }

  public Map<String, Object> toMap() {
    Map<String, Object> credential = new HashMap<>();
    credential.put("username", username);
    credential.put("password", password);
    return credential;
  }
}
