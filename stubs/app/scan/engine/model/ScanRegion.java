// Stands in for the cloud virus-scan service's server region (no server here: see ScanClient).
package app.scan.engine.model;

public enum ScanRegion {
    INTL
}
