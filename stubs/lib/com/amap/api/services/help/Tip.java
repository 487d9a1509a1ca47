// Stand-in for the AMap search SDK's Tip (AMap's search servers; not reached here): one typing
// suggestion. Nothing asks for tips here (see Inputtips), so none is ever made.
package com.amap.api.services.help;

public class Tip {
    private String name;

    private Tip() {
    }

    public String getName() { return name; }
}
