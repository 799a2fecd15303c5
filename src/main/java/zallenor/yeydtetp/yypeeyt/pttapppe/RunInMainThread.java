/*
 * Annotation with a single boolean flag, runInMainThread, which defaults to true.
 */
package zallenor.yeydtetp.yypeeyt.pttapppe;

public @interface RunInMainThread {
    boolean runInMainThread() default true;
}
