package org.alsanix.app.api.dao;

import java.util.List;

import org.alsanix.app.api.entity.remote.ModalUsage;

/** Access methods for the ModModRequest table. */
public interface ModModRequestDao {

  /**
   * Returns every row ordered by guid, or an empty list.
   */
  List<ModalUsage> getAll();

  long insert(ModalUsage modalUsage);

  void delete(ModalUsage modalUsage);
}
