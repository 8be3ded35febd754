package org.alsanix.app;

import e.a.b.c.d.b_2;
import e.a.c.a;

public abstract class AbstractApplicationInjectorBase implements b_2.b_3, a, ApplicationInjector {}
