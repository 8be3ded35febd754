package org.alsanix.app;

import e.a.b.b.b_2;
import e.a.b.c.d.a;

public abstract class AbstractBaseMarker implements b_2, a.a_2, e.a.b.c.d.b_2.d_2, e.a.c.a {}
