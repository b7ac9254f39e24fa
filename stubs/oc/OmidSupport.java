// Stand-in for the OMID SDK's support object (no registry here serves OMID); it holds nothing.
package oc;

public final class OmidSupport {
}
