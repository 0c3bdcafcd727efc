// Stand-in for the measurement library's log monitor (its error / verbose / debug channels).
package unnamed;

public class Monitor {
    public final MonitorChannel error = new MonitorChannel();
    public final MonitorChannel verbose = new MonitorChannel();
    public final MonitorChannel debug = new MonitorChannel();
}
