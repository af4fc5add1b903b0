// Stand-in for xUtils' RequestParams: the request headers and the body entity of one request.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestParams {
    final List<String[]> headers = new ArrayList<String[]>();
    HttpEntity bodyEntity;

    /** Adds a header (names are trimmed: HttpURLConnection refuses blanks in them). */
    public void addHeader(String name, String value) {
        headers.add(new String[] {name.trim(), value});
    }

    /** Sets a header, replacing those of the same name. */
    public void setHeader(String name, String value) {
        for (Iterator<String[]> it = headers.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(name.trim())) {
                it.remove();
            }
        }
        addHeader(name, value);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }
}
