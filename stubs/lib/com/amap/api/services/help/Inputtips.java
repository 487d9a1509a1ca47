// Stand-in for the AMap search SDK's Inputtips (AMap's search servers; not reached here). The app
// only implements its listener; nothing asks for tips, so there is no request here.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    private Inputtips() {
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
