// Stand-in for the NoHttp library (not served by any registry): only the members this app calls.
// The HTTP verbs a request can use; GET sends its params in the query string, the others in the body.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD
}
