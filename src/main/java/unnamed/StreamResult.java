package unnamed;

import java.io.OutputStream;
import java.io.Writer;

/**
 * Where an XML transform writes its result, as javax.xml.transform.stream.StreamResult.
 * Each constructor sets only one of system id, writer or output stream; the others stay null.
 */
public class StreamResult implements SystemIdProvider
{
    public String systemId;
    public Writer writer;
    public OutputStream outputStream;
    
    public StreamResult() {
        super();
    }
    
    @Override
    public String getSystemId() {
        return this.systemId;
    }
    
    public StreamResult(final String systemId) {
        this.systemId = systemId;
    }
    
    public StreamResult(final Writer writer) {
        this.writer = writer;
    }
    
    public StreamResult(final OutputStream outputStream) {
        this.outputStream = outputStream;
    }
}
