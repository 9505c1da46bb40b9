// Stand-in for the maker's taxon DAO, on the daeau stand-in's generic table.
package fr.aquasys.daeau.referentials.taxon.itf

import fr.aquasys.daeau.referentials.taxon.model.Taxon
import fr.aquasys.daeau.{Daeau, Table}
import javax.inject.Inject

class TaxonDao @Inject()(db: Daeau) extends Table[Taxon](db, "taxon", "code")
