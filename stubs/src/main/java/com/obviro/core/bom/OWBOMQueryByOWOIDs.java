/* Stand-in for the application server's BOM query of objects by their OIDs. */
package com.obviro.core.bom;

import java.util.List;

public class OWBOMQueryByOWOIDs {

    final List<String> oids;

    private int depth;

    public OWBOMQueryByOWOIDs(List<String> oids) {
        this.oids = oids;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
