// Stand-in for the application server's mail session resource: bound in lwp-naming.properties under a mail JNDI name,
// it makes a javax.mail Session from the "mail." keys of that file (mail.smtp.host, mail.smtp.port, mail.smtp.from,
// ...), where a system property of the same name takes precedence. javax.mail itself comes from the caller's class
// path (the parts that send mail depend on it), so it is reached by name here.
package com.ibm.websphere.naming;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

public class MailSessionFactory implements ObjectFactory {

    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
            throws Exception {
        Properties props = new Properties();
        for (Map.Entry<?, ?> e : environment.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (key.startsWith("mail.")) {
                props.setProperty(key, String.valueOf(e.getValue()).trim());
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("mail.")) {
                props.setProperty(key, System.getProperty(key));
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> session = Class.forName("javax.mail.Session", true,
                loader != null ? loader : MailSessionFactory.class.getClassLoader());
        return session.getMethod("getInstance", Properties.class).invoke(null, props);
    }
}
