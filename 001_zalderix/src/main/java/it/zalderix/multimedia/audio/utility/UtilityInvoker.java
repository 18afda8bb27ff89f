package it.zalderix.multimedia.audio.utility;

import java.applet.AppletContext;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class UtilityInvoker {
    
    /**
     * Shared by all callers; invokeJavascript does nothing until initContext sets it.
     */
    private static AppletContext appletContext = null;
    public static void initContext(AppletContext context){
        appletContext = context;
    }
    
    /**
     * Generate list classes: the parameter types of the first public method with this name that
     * takes these arguments. A boxed value fits its primitive parameter, and a null fits any
     * parameter that is not primitive; without such a method the lookup fails and the call
     * returns null.
     * @param clazz
     * @param method_name
     * @param args
     * @return 
     */
    private static Class[] generateClassParams(Class clazz, String method_name, Object[] args) throws NoSuchMethodException{
        for(Method method : clazz.getMethods()){
            Class[] classes = method.getParameterTypes();
            boolean match = method.getName().equals(method_name) && classes.length == args.length;
            for(int idx = 0; match && idx < classes.length; idx++){
                match = args[idx] == null ? !classes[idx].isPrimitive() : MethodType.methodType(classes[idx]).wrap().returnType().isInstance(args[idx]);
            }
            if (match){
                return classes;
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + method_name);
    }
    
    
    /**
     * Invoke method on the given object
     * with parameter in method declare same sequence of parameter invoke
     * @param obj
     * @param method_name
     * @param params
     * @return
     * @throws Exception 
     */
    public static <T> T invokeMethod(final Object obj, final String method_name, final Object... params) throws Exception{
         // Runs with this class's own permissions regardless of the calling stack. Any lookup or
         // invocation failure is printed and returns null instead of being thrown.
         return AccessController.doPrivileged(new PrivilegedAction<T>() {
            @Override
            public T run() {
                Class clazz = obj.getClass();
                Method method;
                try {
                    // if params are null execute the method without arguments
                    method = params != null ? clazz.getMethod(method_name, generateClassParams(clazz, method_name, params)) : clazz.getMethod(method_name);
                    return (T) (params == null ? method.invoke(obj) : method.invoke(obj, params));
                } catch (Exception ex) {
                    System.err.println("Error execution command java '"+method_name+"', message: "+ex.getMessage());
                }
                return null;
            }
        });
    }
    public static <T> T invokeMethod(final Object obj, final String method_name) throws Exception{
        // The null varargs array selects the no-argument lookup.
        return invokeMethod(obj, method_name, null);
    }
    
    
    
    /**
     * Inject javascript code paramete must be string or integer
     * @param function_name
     * @param params 
     */
    public static synchronized <T> T invokeJavascript(String function_name, Object ... params) throws Exception{
        if (appletContext != null && function_name != null && function_name.length()>0){
            String cmd_string = "javascript:"+function_name+"(";
            // generate new string 
            for(Object obj : params){
                if (obj!=null){
                    if (obj instanceof CharSequence){
                        // escape so the value stays inside the quoted literal
                        cmd_string+="'"+obj.toString().replace("\\", "\\\\").replace("'", "\\'")+"'";
                    }else{
                        cmd_string+=obj;
                    }
                }else{
                    cmd_string+="null";
                }
                // Each argument gets a trailing comma that is cut after the loop; f with 'a', 2,
                // null becomes javascript:f('a',2,null).
                cmd_string+=",";
            }
            // create the function bind; without arguments there is no comma to cut
            cmd_string = (params.length > 0 ? cmd_string.substring(0, cmd_string.length()-1) : cmd_string)+")";
            // show message
            System.out.println("Execution "+cmd_string);
            // An exception from building the URL propagates to the caller.
            appletContext.showDocument(new URL(cmd_string));
        }
        return null;
    }
    
}
