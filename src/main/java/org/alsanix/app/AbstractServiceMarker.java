package org.alsanix.app;

import e.a.b.b.d_2;
import e.a.b.c.c.c_2;
import e.a.c.a;

public abstract class AbstractServiceMarker implements d_2, c_2.b_2, a {}
