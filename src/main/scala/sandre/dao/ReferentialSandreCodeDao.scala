/*
 * A plain daeau table named referentialSandreCode, holding ReferentialSandreCode rows keyed by
 * field.
 */
package sandre.dao

import fr.aquasys.daeau.{Daeau, Table}
import javax.inject.Inject
import sandre.model.ReferentialSandreCode

class ReferentialSandreCodeDao @Inject()(db: Daeau) extends Table[ReferentialSandreCode](db, "referentialSandreCode", "field")
