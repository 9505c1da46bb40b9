/*
 * getRemarks lists the remark table through list.
 */
package remark

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class RemarkController @Inject()(implicit db: Daeau) {
  val getRemarks = list("remark")
}
