package unnamed;

import java.io.OutputStream;
import java.io.Writer;

/**
 * Each constructor sets only one of system id, writer or output stream; the others stay null.
 */
public class XmlInputSource implements SystemIdProvider
{
    public String systemId;
    public Writer writer;
    public OutputStream outputStream;
    
    public XmlInputSource() {
        super();
    }
    
    @Override
    public String getSystemId() {
        return this.systemId;
    }
    
    public XmlInputSource(final String systemId) {
        this.systemId = systemId;
    }
    
    public XmlInputSource(final Writer writer) {
        this.writer = writer;
    }
    
    public XmlInputSource(final OutputStream outputStream) {
        this.outputStream = outputStream;
    }
}
